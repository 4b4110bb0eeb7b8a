/*
 * Listener whose convert does nothing; ViewConvertListenerCreator returns one each time a listener
 * is unparcelled.
 */
package com.dravotor.moviemaker.nicedialog;

class NoOpViewConvertListener extends ViewConvertListener {

    public NoOpViewConvertListener() {
        super(0);
    }

    @Override
    public final void convert(ConvertHolder convertHolder, NiceDialog dialog) {
    }
}
