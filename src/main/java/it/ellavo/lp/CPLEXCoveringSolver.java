package it.ellavo.lp;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/** A CPLEX-based implementation of a covering problem solver. */
public class CPLEXCoveringSolver implements CoveringSolver {
    /**
     * The CPLEX library classes are not on the classpath, so building this solver always throws an
     * Error.
     */
    public CPLEXCoveringSolver () {
        throw new Error("Unresolved compilation problems: \n\tThe import ilog cannot be resolved\n\tThe import ilog cannot be resolved\n\tThe import ilog cannot be resolved\n\tThe import ilog cannot be resolved\n\tIloCplex cannot be resolved to a type\n\tIloCplex cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloLinearNumExpr cannot be resolved to a type\n\tIloLinearNumExpr cannot be resolved to a type\n\tIloException cannot be resolved to a type\n");
    }

    /**
     * Always throws an Error, so the weighted covering problem cannot be solved through this
     * class.
     */
    @Override public <E> double solve(Map<E, Double> universe, Collection<Set<E>> subsets, Set<E> solution) {
        throw new Error("Unresolved compilation problems: \n\tIloCplex cannot be resolved to a type\n\tIloCplex cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloIntVar cannot be resolved to a type\n\tIloLinearNumExpr cannot be resolved to a type\n\tIloLinearNumExpr cannot be resolved to a type\n\tIloException cannot be resolved to a type\n");
    }

    /**
     * Always throws an Error, so the unweighted covering problem cannot be solved either.
     */
    @Override public <E> double solve(Set<E> universe, Collection<Set<E>> subsets, Set<E> solution) {
        throw new Error("Unresolved compilation problem: \n");
    }
}
