package app.actioncenter.model.item;

/**
 * Model for Date option
 */
public class DateValue {
    //region Public Properties
    public String date;
    //endregion

    //region Class Constructor
    public DateValue(String date) {
        // The string is stored as given, with no parsing or validation.
        this.date = date;
    }
    //endregion

    //region Public Methods
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
    //endregion
}
