/*
 * Builds a network connectivity event whose type is "internetConnection" and whose state is the
 * string of one ConnectionState constant.
 */
package app.events3;

public final class InternetConnectionEvent extends Event {
	@Override
	public final String getType() {
		return "internetConnection";
	}
	public InternetConnectionEvent (ConnectionState typeState) {
		this.type = getType();
		this.state = typeState.getState();
		// Comment and category are sent through the sanitizing setters with null, matching how
		// other events initialise them.
		this.setComment (null);
		this.setCategory (null);
	}
	

	public enum ConnectionState {
		Established("established"), 
		Lost("lost"), 
		SwitchedInterface("switchedInterface");
		
		public final String state;
		
		private ConnectionState (String param) { this.state = param; }
		
		public String getState() {
			return this.state;
		}
	}
}
