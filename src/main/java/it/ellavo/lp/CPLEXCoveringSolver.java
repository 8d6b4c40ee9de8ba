/*
 * Solves weighted covering as a 0-1 integer program with CPLEX: one boolean variable per universe
 * element, an objective summing weight times variable, and one constraint per subset requiring at
 * least one chosen element. The unweighted form gives every element weight 1 and delegates. Chosen
 * elements go into the caller's solution set, and the result is the optimal objective, or -1 when
 * no solution is found or CPLEX throws.
 */
package it.ellavo.lp;

import ilog.concert.IloException;
import ilog.concert.IloIntVar;
import ilog.concert.IloLinearNumExpr;
import ilog.cplex.IloCplex;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** A CPLEX-based implementation of a covering problem solver. */
public class CPLEXCoveringSolver implements CoveringSolver {
    public CPLEXCoveringSolver () {
    }

    /**
     * Minimises the sum of weight × variable over boolean element variables, each subset's sum ≥ 1.
     */
    @Override public <E> double solve(Map<E, Double> universe, Collection<Set<E>> subsets, Set<E> solution) {
        try {
            IloCplex cplex = new IloCplex();
            try {
                // Keeps each element's variable so the subset constraints reuse the same variables
                // as the objective.
                Map<E, IloIntVar> variables = new HashMap<E, IloIntVar>();
                IloLinearNumExpr objective = cplex.linearNumExpr();
                for (Map.Entry<E, Double> element : universe.entrySet()) {
                    variables.put(element.getKey(), cplex.boolVar());
                    objective.addTerm(element.getValue(), variables.get(element.getKey()));
                }
                cplex.addMinimize(objective);
                for (Set<E> subset : subsets) {
                    IloLinearNumExpr cover = cplex.linearNumExpr();
                    for (E element : subset) {
                        cover.addTerm(1, variables.get(element));
                    }
                    cplex.addGe(cover, 1);
                }
                // False when no feasible solution is found; an empty subset, for example, yields
                // the unsatisfiable constraint 0 ≥ 1.
                if (!cplex.solve()) {
                    return -1;
                }
                for (Map.Entry<E, IloIntVar> variable : variables.entrySet()) {
                    // Values come back as doubles, so 0.5 turns results near 0 or 1 into a yes or
                    // no choice.
                    if (cplex.getValue(variable.getValue()) > 0.5) {
                        solution.add(variable.getKey());
                    }
                }
                return cplex.getObjValue();
            } finally {
                // Frees the solver's native resources on every path, including the early return.
                cplex.end();
            }
        } catch (IloException e) {
            return -1;
        }
    }

    /**
     * Solves the weighted problem with weight 1 for every element.
     */
    @Override public <E> double solve(Set<E> universe, Collection<Set<E>> subsets, Set<E> solution) {
        Map<E, Double> weights = new HashMap<E, Double>();
        for (E element : universe) {
            // Example: universe {a, b} with subsets {a} and {a, b} selects only a and returns 1.0.
            weights.put(element, 1.0);
        }
        return solve(weights, subsets, solution);
    }
}
