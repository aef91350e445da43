/*
 * Throws a NullPointerException that names the calling method and the parameter. This class's own
 * frames are stripped from the exception's stack trace, so the trace begins at the caller.
 */
package app.util;

import java.util.Arrays;

public class NullChecks {
	private NullChecks() { }

	public static void checkNotNullParameter(Object value, String parameterName) {
		if (value == null) {
			throwNullParameterException(parameterName);
		}
	}

	private static String buildNullParameterMessage(String parameterName) {
		// Index 4 steps past getStackTrace and this class's three call frames to reach the method
		// that called checkNotNullParameter.
		StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
		return "Parameter specified as non-null is null: method " + ste.getClassName() + "." + ste.getMethodName() + ", " +
				"parameter " + parameterName;
	}

	private static <T extends Throwable> T sanitizeStackTrace(T throwable) {
		return trimStackTrace(throwable, NullChecks.class.getName());
	}

	static <T extends Throwable> T trimStackTrace(T throwable, String classNameToCutOff) {
		StackTraceElement[] stackTrace = throwable.getStackTrace();
		int size = stackTrace.length;
		int lastIntrinsic = -1;
		// Keeps the last matching index. For example, frames [NullChecks, NullChecks, Caller,
		// Main] give start 2 and leave [Caller, Main]. With no match, start is 0 and the trace is
		// unchanged.
		for (int i = 0; i < size; i++) {
			if (classNameToCutOff.equals(stackTrace[i].getClassName()))
				lastIntrinsic = i;
		}
		int start = lastIntrinsic + 1;
		int end = size;
		throwable.setStackTrace(Arrays.copyOfRange(stackTrace, start, end));
		return throwable;
	}

	private static void throwNullParameterException(String parameterName) {
		throw sanitizeStackTrace(new NullPointerException(buildNullParameterMessage(parameterName)));
	}
}
