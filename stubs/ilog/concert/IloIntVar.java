/* Stand-in for IBM CPLEX's IloIntVar, which no registry serves. */
package ilog.concert;

import org.ojalgo.optimisation.Variable;

/** An integer variable, held as an ojAlgo variable. */
public class IloIntVar {
    public final Variable variable;

    public IloIntVar(Variable variable) {
        this.variable = variable;
    }
}
