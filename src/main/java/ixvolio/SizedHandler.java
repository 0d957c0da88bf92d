package ixvolio;

/**
 * Handler bound to a fixed width and height.
 */
public abstract class SizedHandler {
    public final int width;
    public final int height;

    /**
     * Width and height are fixed at construction; subclasses only implement handle.
     */
    public SizedHandler(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void handle(HandlerResult result);
}
