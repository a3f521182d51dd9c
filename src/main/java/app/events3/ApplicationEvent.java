/*
 * Builds an application lifecycle event whose type is "application" and whose state is the string
 * carried by one of the four ApplicationState constants.
 */
package app.events3;

public final class ApplicationEvent extends Event {
	@Override
	public final String getType() {
		return "application";
	}

	public ApplicationEvent(app.events3.ApplicationEvent.ApplicationState paramApplicationState) {
		this.type = getType();
		this.state = paramApplicationState.getState();
		// Passing null through the sanitizing setters, instead of assigning null directly, keeps
		// comment and category handled the same way as for events built with values.
		setComment (null);
		setCategory (null);
	}
	
	public enum ApplicationState
	{
		Start ("start"), 
		  EnterBackground ("enterBackground"), 
		  EnterForeground ("enterForeground"), 
		  Crashed ("crashed");
		
		public final String state;

		ApplicationState (String param) {
			this.state = param;
		}

		public String getState (){
			return this.state;
		}
	}
}
