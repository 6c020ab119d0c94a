/*
 * Runnable that performs a phone-info fetch for its session on whatever thread runs it, and passes
 * any exception to that session's error handler with the same captured arguments.
 */
package app.auth;

public final class PhoneInfoTask implements Runnable {
   public final AuthSession reporter;
   public final int kind;
   public final long timestamp;
   public final long startTime;
   public final long elapsed;
   public final String method;

   public PhoneInfoTask(AuthSession reporter, int kind, long timestamp, long startTime, long elapsed, String method) {
      this.reporter = reporter;
      this.kind = kind;
      this.timestamp = timestamp;
      this.startTime = startTime;
      this.elapsed = elapsed;
      this.method = method;
   }

   @Override
   public void run() {
      AuthSession session = this.reporter;

      try {
         AuthSession.fetchPhoneInfo(session, this.kind, this.timestamp, this.startTime, this.elapsed, this.method);
      } catch (Exception e) {
         // The exception's text is appended to a fixed prefix, so the handler receives both in one
         // message string.
         session.onPhoneInfoError("getPhoneInfoMethod Exception" + e, this.method, this.kind, this.timestamp, this.startTime, this.elapsed);
      }

   }
}
