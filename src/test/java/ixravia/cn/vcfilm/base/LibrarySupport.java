package ixravia.cn.vcfilm.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.function.Consumer;

import cinema.cn.vcfilm.ServerSupport;
import ixravia.cn.vcfilm.base.businesscontrol.HttpHelper.ResultListener;

/** The library's tests: one request through a controller, its listener's answer awaited on the main looper. */
public abstract class LibrarySupport extends ServerSupport {

	/** What a listener got: the bean, or the failure text. */
	protected static class Answer<T> implements ResultListener<T> {
		public T result;
		public String error;

		public void onSuccess(T result) {
			this.result = result;
		}

		public void onFailure(String error) {
			this.error = error == null ? "" : error;
		}
	}

	protected static <T> Answer<T> send(Class<T> type, Consumer<ResultListener<T>> request) {
		Answer<T> a = new Answer<>();
		request.accept(a);
		waitFor("the listener", () -> a.result != null || a.error != null);
		return a;
	}

	/** The bean (of the type given) of a request that must succeed at the HTTP level. */
	protected static <T> T call(Class<T> type, Consumer<ResultListener<T>> request) {
		Answer<T> a = send(type, request);
		assertNull("onFailure: " + a.error, a.error);
		return a.result;
	}

	/** The failure text of a request that must reach onFailure. */
	protected static <T> String failure(Class<T> type, Consumer<ResultListener<T>> request) {
		Answer<T> a = send(type, request);
		assertNotNull("onFailure expected", a.error);
		return a.error;
	}

	protected static String tomorrow() {
		return java.time.LocalDate.now().plusDays(1).toString();
	}
}
