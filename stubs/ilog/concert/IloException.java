/* Stand-in for IBM CPLEX's IloException, which no registry serves. */
package ilog.concert;

/** A failure of the model or its solve. */
public class IloException extends Exception {
}
