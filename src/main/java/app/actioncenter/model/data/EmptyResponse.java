package app.actioncenter.model.data;

/**
 * Model for Empty response containing no data
 */
public class EmptyResponse {
}
