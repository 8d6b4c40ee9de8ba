/*
 * Checks the covering solver on the subsets {a,b} and {a,c}: the chosen elements must meet every
 * subset. With a cost map the total cost is minimised; with a plain set each element costs one.
 */
package it.ellavo.lp;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class CPLEXCoveringSolverTest {
    private final CPLEXCoveringSolver solver = new CPLEXCoveringSolver();
    private final List<Set<String>> subsets = List.of(Set.of("a", "b"), Set.of("a", "c"));
    private final Set<String> solution = new HashSet<String>();

    @Test
    public void findsCheapestCover() {
        // a alone costs 5 and b with c costs 4, so the cheaper pair is chosen.
        assertEquals(4.0, solver.solve(Map.of("a", 5.0, "b", 2.0, "c", 2.0), subsets, solution), 1e-9);
        assertEquals(Set.of("b", "c"), solution);
    }

    @Test
    public void findsSmallestCover() {
        assertEquals(1.0, solver.solve(Set.of("a", "b", "c"), subsets, solution), 1e-9);
        assertEquals(Set.of("a"), solution);
    }

    @Test
    public void emptySubsetHasNoCover() {
        // An empty subset cannot be met, so solve returns a negative value and leaves the solution
        // empty.
        assertTrue(solver.solve(Set.of("a", "b"), List.of(Set.of("a"), Set.<String>of()), solution) < 0);
        assertTrue(solution.isEmpty());
    }
}
