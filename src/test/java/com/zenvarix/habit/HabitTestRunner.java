package com.zenvarix.habit;

import stubserver.HabitServer;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.TestLifecycle;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Robolectric runner for every app test: ObjectBox (native, loaded once per JVM) and the
 * stand-in server stay outside the sandbox class loader, so all test classes share them.
 */
public class HabitTestRunner extends RobolectricTestRunner {
    /**
     * The stand-in server, started once per JVM on a free loopback port; the app points at it
     * unless -Dhabit.server names another.
     */
    public static final HabitServer SERVER = HabitServer.start(0);

    static {
        if (System.getProperty("habit.server") == null) {
            System.setProperty("habit.server", SERVER.baseUrl());
        }
    }

    public HabitTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("io.objectbox")
                .doNotAcquirePackage("stubserver")
                .doNotAcquireClass(HabitTestRunner.class.getName())
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * ButterKnife ignores a click until the main looper has run after the previous one, and keeps
     * that in a static flag; a test that ends right after a click would leave the next test's first
     * click ignored.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
