/*
 * Runs one of three MeasurementClient calls on the service's client, chosen by mode. Mode 0 clears
 * a conditional user property, mode 1 queries conditional properties through a callback, and any
 * other mode sets the current screen from an ActivityInfo2, passing the task's startTime. name and
 * origin are always the first two string arguments, and payload holds the Bundle, the callback or
 * the activity info. AsyncTaskBase.run decides whether execute or onCancel runs.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class ServiceTask extends AsyncTaskBase {

  public final String name, origin;
  public final Object payload;
  public final ActionService service2;
  public final byte mode;

  /**
   * Always builds a screen-setting task, using mode 2.
   */
  public ServiceTask(ActionService service, ActivityInfo2 activityInfo, String name, String origin) {
    super(service, true);

    mode = 2;
    payload = activityInfo;
    this.name = name;
    this.origin = origin;

    Objects.requireNonNull(service);
    service2 = service;
  }

  @Override
  public final void execute() {

    switch (mode) {
      case 0:
        {
          MeasurementClient client = service2.client;
          Checks2.checkNotNull(client);

          client.clearConditionalUserProperty(name, origin, (Bundle) payload);
          break;
        }

      case 1:
        {
          MeasurementClient client = service2.client;
          Checks2.checkNotNull(client);

          client.getConditionalUserProperties(name, origin, (ConditionalPropertyCallback) payload);
          break;
        }

      default:
        MeasurementClient client = service2.client;
        Checks2.checkNotNull(client);

        client.setCurrentScreenByScionActivityInfo(
            (ActivityInfo2) payload, name, origin, startTime);
    }
  }

  @Override
  public void onCancel() {

    // Only query mode reacts to a cancel: it gives its callback a null result, so the callback
    // still receives an answer.
    switch (mode) {
      case 1:
        ((ConditionalPropertyCallback) payload).onResult(null);
        break;
    }
  }

  /**
   * The topic argument becomes name and the name argument becomes origin. The payload's type must
   * match the mode, or execute fails on the cast.
   */
  public ServiceTask(ActionService service, String topic, String name, Object bundle, byte mode) {
    super(service, true);

    this.mode = mode;

    this.name = topic;
    this.origin = name;
    this.payload = bundle;
    this.service2 = service;
  }
}
