package app.base;

/** Marker for the feedback module's presenter contracts. */
public interface BaseView {
}
