package timing;

/**
 * The wall clock that RetryBackoff reads.
 */
public final class Environment
{
	private static final Environment INSTANCE = new Environment();

	public static Environment getInstance()
	{
		return INSTANCE;
	}

	public long currentTimeMillis()
	{
		return System.currentTimeMillis();
	}
}
