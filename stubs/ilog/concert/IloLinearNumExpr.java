/* Stand-in for IBM CPLEX's IloLinearNumExpr, which no registry serves. */
package ilog.concert;

import java.util.HashMap;
import java.util.Map;

/** A linear expression: each variable's coefficient. */
public class IloLinearNumExpr {
    public final Map<IloIntVar, Double> terms = new HashMap<IloIntVar, Double>();

    /** Adds coefficient × variable. */
    public void addTerm(double coefficient, IloIntVar variable) {
        terms.merge(variable, coefficient, Double::sum);
    }
}
