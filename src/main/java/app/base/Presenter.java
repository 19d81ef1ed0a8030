package app.base;

/** Marker for the feedback module's presenters. */
public interface Presenter {
}
