/*
 * Names the reasons a config update can be triggered, pairing a short code with a readable label.
 */
package app.events3;

public enum ConfigUpdateReason {
	C1("C1", "TTL-Update"), 
	C2("C2", "Default-Config-Fallback"), 
	C3("C3", "Force-Config-Update");
	
	public final String code;
	public final String description;
	
	private ConfigUpdateReason(String code, String description) {
		this.code = code;
		this.description = description;
	}
	
	@Override
	public String toString () {
		// Produces text such as "C1(TTL-Update)".
		StringBuilder localStringBuilder = new StringBuilder().append(this.code).append("(").append(this.description).append(")");
		return localStringBuilder.toString();
	}
}
