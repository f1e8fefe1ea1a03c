/*
 * Defines one contract for handing work to a frame Consumer.
 */
package app.filter.chain.dispatch;

import app.filter.chain.receive.Consumer;

public interface Dispatcher {

    void dispatch(Consumer consumer);

}
