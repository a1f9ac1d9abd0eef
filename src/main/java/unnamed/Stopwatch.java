/*
 * Elapsed-time counter read through a ticker in nanoseconds. start() records the ticker reading.
 * toString adds the running interval to the accumulated total and formats the result in the
 * largest unit that holds at least one whole step.
 */
package unnamed;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class Stopwatch {
  public final ListShuffler ticker;
  public long accumulated;
  public boolean running;
  public long startTime;

  public Stopwatch(ListShuffler ticker) {
    if (ticker == null) {
      EventPayloadC.throwParameterIsNull("ticker");
      throw null;
    }
    this.ticker = ticker;
  }

  public final void start() {
    // A second start is refused through Errors.throwIllegalState, and running and startTime stay
    // unchanged.
    if (this.running) {
      Errors.throwIllegalState("This stopwatch is already running.");
      return;
    }
    this.running = true;
    this.startTime = this.ticker.read();
  }

  @Override
  public final String toString() {
    long elapsed;
    if (running) {
      elapsed = ticker.read() - this.startTime + accumulated;
    } else {
      elapsed = accumulated;
    }
    long days = elapsed / 86400000000000L;
    TimeUnit nanos = TimeUnit.NANOSECONDS;
    // Pick the largest unit that holds at least one whole step
    TimeUnit unit;
    if (days > 0L) {
      unit = TimeUnit.DAYS;
    } else if (elapsed / 3600000000000L > 0L) {
      unit = TimeUnit.HOURS;
    } else if (elapsed / 60000000000L > 0L) {
      unit = TimeUnit.MINUTES;
    } else if (elapsed / 1000000000L > 0L) {
      unit = TimeUnit.SECONDS;
    } else if (elapsed / 1000000L > 0L) {
      unit = TimeUnit.MILLISECONDS;
    } else if (elapsed / 1000L > 0L) {
      unit = TimeUnit.MICROSECONDS;
    } else {
      unit = nanos;
    }
    // Example: 90,000,000,000 ns fails the day and hour tests but divides by 60,000,000,000 to 1,
    // so the unit is MINUTES. 90e9 / 60e9 = 1.5, which "%.4g" prints as "1.500", giving "1.500
    // min".
    double nanosPerUnit = nanos.convert(1L, unit);
    // Locale.ROOT keeps the decimal point a period whatever the device locale.
    String value = String.format(Locale.ROOT, "%.4g", elapsed / nanosPerUnit);
    String abbreviation;
    switch (unit) {
      case NANOSECONDS:
        abbreviation = "ns";
        break;
      case MICROSECONDS:
        // Micro sign followed by s.
        abbreviation = "\u03bcs";
        break;
      case MILLISECONDS:
        abbreviation = "ms";
        break;
      case SECONDS:
        abbreviation = "s";
        break;
      case MINUTES:
        abbreviation = "min";
        break;
      case HOURS:
        abbreviation = "h";
        break;
      case DAYS:
        abbreviation = "d";
        break;
      default:
        Errors.throwUnexpectedCase();
        return null;
    }
    return StringUtil.concat(value, " ", abbreviation);
  }
}
