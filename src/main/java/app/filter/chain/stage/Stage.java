/*
 * Empty interface that FilterChain implements to count as a stage.
 */
package app.filter.chain.stage;

public interface Stage {
}
