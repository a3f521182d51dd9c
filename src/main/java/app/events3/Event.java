/*
 * Common base for tracked events: subclasses fill type and state, and callers may attach a
 * category and comment through sanitizing setters that return the event so calls can be chained.
 */
package app.events3;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Event
{
	  public HashMap properties;

	  public String type;

	  public Map<String, String> parameters;

	  public String state;

	  public String category;

	  public String comment;

	  public Context context;

	  public abstract String getType();

	  public final Event setCategory (String paramString)
	  {
	    // The value passes through ArgumentSanitizer before storage, so category never holds the
	    // raw caller string.
	    this.category = ArgumentSanitizer.sanitizeArgument (paramString, "category", 3);
	    return this;
	  }

	  public final Event setComment (String paramString)
	  {
	    this.comment = ArgumentSanitizer.sanitizeArgument (paramString, "comment", 2);
	    return this;
	  }
}
