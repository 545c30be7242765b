package com.zenvarix.habit;

import stubserver.HabitServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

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
}
