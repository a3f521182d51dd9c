/*
 * Tracks consecutive failed responses and decides when the next request may go out. onResponse
 * updates the failure count and the earliest next attempt time, and canAttempt compares that time
 * with the shared Environment clock. Both methods are synchronized on the instance, so the two
 * fields are read and changed together.
 */
package app.backoff;

import java.util.concurrent.TimeUnit;

import timing.Environment;

public final class RetryBackoff
{
	public static final long DEFAULT_DELAY_MS = TimeUnit.HOURS.toMillis(24);

	public static final long MAX_DELAY_MS = TimeUnit.MINUTES.toMillis(30);

	public int failureCount;
	public long nextAttemptTime;

	public final Environment clock = Environment.getInstance();

	public final synchronized boolean canAttempt()
	{
		// With no recorded failures the stored time is ignored, so a success does not need to
		// clear nextAttemptTime.
		return this.failureCount == 0 || this.clock.currentTimeMillis() > this.nextAttemptTime;
	}

	public final synchronized void onResponse (int responseCode) {
		// 2xx, 401 and 404 all reset the counter, so none of them delays the next attempt.
		boolean successOrConfigError = ((responseCode >= 200 && responseCode < 300) || responseCode == 401 || responseCode == 404);

		if (successOrConfigError) this.failureCount = 0;
		else {
			this.failureCount++;

			boolean retryable = (responseCode == 429 || (responseCode >= 500 && responseCode < 600));

			long delay;
			// Status codes that are neither reset codes nor retryable wait a flat 24 hours, and
			// MAX_DELAY_MS does not apply to them.
			if (!retryable) delay = DEFAULT_DELAY_MS;
			else
			{
				// exponential backoff with up to one second of jitter, capped
				double raw = Math.pow (2, this.failureCount) * 1000;
				// With failureCount 3 the base is 8000 ms and the jitter adds 0 to 999 ms. From
				// the 11th failure on, the base of 2048000 ms exceeds the 1800000 ms cap, so the
				// delay stays at 30 minutes.
				double withJitter = raw + (long)(Math.random () * 1000);
				delay = (long)Math.min (withJitter, MAX_DELAY_MS);
			}
			this.nextAttemptTime = clock.currentTimeMillis() + delay;
		}
	}
}
