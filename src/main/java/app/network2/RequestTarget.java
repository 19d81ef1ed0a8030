package app.network2;

/**
 * A network call that a presenter starts with a model and a listener. Its implementers name the
 * call execute or send; each name reaches the other.
 */
public interface RequestTarget<M, L> {

    interface Listener {
    }

    default void execute(M model, L listener) {
        send(model, listener);
    }

    default void send(M model, L listener) {
        execute(model, listener);
    }
}
