package app.auth;

import cn.com.chinatelecom.account.api.TraceLogger;

/**
 * ProcessTraceLogger - 处理链日志记录器 / Process trace logger
 *
 * 该类实现 TraceLogger 接口，将 SDK 的日志转发到 ProcessFenroNiaLogger。
 * This class implements TraceLogger and forwards the SDK's log output
 * to the ProcessFenroNiaLogger tag.
 */
public final class ProcessTraceLogger implements TraceLogger {

    /**
     * All levels share one tag. Only the label text tells them apart, and warn also passes the
     * throwable.
     */
    @Override
    public void debug(String tag, String line) {
        AuthLogger.logProcess("ProcessFenroNiaLogger", "debug s", tag, "s1", line);
    }

    @Override
    public void info(String tag, String line) {
        AuthLogger.logProcess("ProcessFenroNiaLogger", "info s", tag, "s1", line);
    }

    @Override
    public void warn(String tag, String msg, Throwable t) {
        AuthLogger.logProcess("ProcessFenroNiaLogger", "warn s", tag, "s1", msg, "throwable", t);
    }
}
