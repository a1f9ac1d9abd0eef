package unnamed;

import com.google.common.base.Supplier;

import java.util.concurrent.Executor;

/** The parts an upload works with: its configuration, the API client supplier, the session manager and the executor. */
public final class AppComponents {
    public final ConfigProvider configProvider;
    public final Supplier apiClient;
    public final SessionManager sessionManager;
    public final Executor executor;

    public AppComponents(ConfigProvider configProvider, Supplier apiClient, SessionManager sessionManager, Executor executor) {
        this.configProvider = configProvider;
        this.apiClient = apiClient;
        this.sessionManager = sessionManager;
        this.executor = executor;
    }

    public Executor getExecutor() {
        return executor;
    }
}
