/*
 * Event for view lifecycle changes, always typed "view", with its state taken from the ViewState
 * label; for example, Refreshed gives the state "refreshed".
 */
package app.events3;

public final class ViewEvent extends Event {

    public enum ViewState {
        Appeared("appeared"),
        Refreshed("refreshed"),
        Disappeared("disappeared");

        public final String label;

        ViewState(String label) {
            this.label = label;
        }

        public String getState() {
            return label;
        }
    }

    @Override
    public final String getType() {
        return "view";
    }

    public ViewEvent(ViewState viewState, String category, String comment) {
        // The type is set directly here and is also what getType returns, so the two always agree.
        type = "view";
        state = viewState.getState();
        setComment(comment);
        setCategory(category);
    }
}
