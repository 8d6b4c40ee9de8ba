package it.ellavo.lp;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

/** 
 * Solves a covering problem once: given a universe U and a
 * set C of subsets of U, it finds, when it exists, a cover,
 * i.e., a set of subsets from C that together cover U. This
 * is how a cover defined: a collection S of subsets of C is
 * a cover of U iff union(S)=U.
 * 
 * In other words, it solves a set cover (or covering) problem,
 * (which is a very famous NP-hard problem; it is actually one 
 * of the 21 Karp's NP-complete problems).
 * 
 * It makes sense to define two different methods for this task,
 * as it could happen that the process of computing a solution
 * exploits the specific characteristics of the universe and the 
 * collection of sets.
 */
public interface CoveringSolver {
    /**
     * Solves a covering problem where there is non weight (or cost) 
     * attached to a solution, e.g., to minimize the number of subsets
     * considered.
     * @param universe The I collection of I unique elements to be covered
     * @param subsets The C collection of sets of elements from universe
     * @param solution_S The output collection of sets from the universe
     *                   that cover the universe.
     * @return The smallest solution size, (we are talking about minimal
     * covers) A negative result is obtained when the instance of the
     * problem cannot be solved.
     */
    public <I> double solve(Set<I> universe, Collection<Set<I>> subsets, Set<I> solution_S);
    
    /**
     * Solves a covering problem where solutions are assigned a weight
     * (or a cost), and the goal is to find a cover that has the 
     * minimal possible weight (or obviously maximal, if the problem
     * definition demands so).
     * @param universe The I collection of I unique elements to be covered,
     *                 attached to their weights.
     * @param subsets The C collection of sets of elements from universe
     * @param solution_S The output collection of sets from the universe
     *                   that cover the universe.
     * @return The minimal cost solution size. A negative result is obtained 
     *         when the instance of the problem cannot be solved.
     */
    public <I> double solve(Map<I, Double> universe, Collection<Set<I>> subsets, Set<I> solution_S);
}
