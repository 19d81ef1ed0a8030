package app.actioncenter.adapter;

/**
 * Marker type passed as the extra constructor argument of the template view holders.
 */
public class SpacerHolder {
}
