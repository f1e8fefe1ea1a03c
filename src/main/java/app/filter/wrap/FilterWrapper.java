/*
 * Stage implementation that only holds a reference to another Stage in wrapped and declares no
 * methods of its own.
 */
package app.filter.wrap;

import app.filter.chain.stage.Stage;

public class FilterWrapper implements Stage {
    public Stage wrapped;
}
