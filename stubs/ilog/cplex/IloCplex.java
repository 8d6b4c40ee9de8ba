/* Stand-in for IBM CPLEX's IloCplex, which no registry serves: it hands the model to ojAlgo. */
package ilog.cplex;

import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLinearNumExpr;

import org.ojalgo.optimisation.Expression;
import org.ojalgo.optimisation.ExpressionsBasedModel;
import org.ojalgo.optimisation.Optimisation;

/** A minimisation model over boolean variables and linear constraints. */
public class IloCplex {
    private final ExpressionsBasedModel model = new ExpressionsBasedModel();
    private Optimisation.Result result;

    /**
     * Never throws here, unlike CPLEX, whose constructor can fail with IloException.
     */
    public IloCplex() throws IloException {
    }

    public IloIntVar boolVar() {
        return new IloIntVar(model.addVariable().binary());
    }

    public IloLinearNumExpr linearNumExpr() {
        return new IloLinearNumExpr();
    }

    public void addMinimize(IloLinearNumExpr objective) {
        add(objective).weight(1);
    }

    public void addGe(IloLinearNumExpr expression, double bound) {
        add(expression).lower(bound);
    }

    private Expression add(IloLinearNumExpr expression) {
        Expression added = model.addExpression();
        expression.terms.forEach((variable, coefficient) -> added.set(variable.variable, coefficient));
        return added;
    }

    /** True when a feasible solution is found. */
    public boolean solve() {
        result = model.minimise();
        return result.getState().isFeasible();
    }

    public double getObjValue() {
        return result.getValue();
    }

    public double getValue(IloIntVar variable) {
        return result.doubleValue(model.indexOf(variable.variable));
    }

    public void end() {
        model.dispose();
    }
}
