/*
 * Reports an uncaught exception first to each ExceptionHandler found by ServiceLoader, then to the
 * current thread's uncaught exception handler. A handler that throws is reported to the thread
 * handler together with th, and the loop moves on to the next handler.
 */
package ixvolio;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public final class ExceptionHandlers {
    /**
     * Loaded once at class initialization, through this interface's own class loader.
     */
    public static final List<ExceptionHandler> exceptionHandlers = ListUtils.toList(IteratorUtils.asSequence(ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader()).iterator()));

    public static final void handleUncaughtException(ExecutionContext coroutineContext, Throwable th) {
        Iterator<ExceptionHandler> it = exceptionHandlers.iterator();
        while (it.hasNext()) {
            try {
                it.next().handleException(coroutineContext, th);
            } catch (Throwable handlerFailure) {
                Thread currentThread = Thread.currentThread();
                // The handler failure is merged with the original by ExceptionAggregator.combine,
                // so neither is lost.
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, ExceptionAggregator.combine(th, handlerFailure));

            }
        }
        Thread reportThread = Thread.currentThread();
        OperationResult.Companion companion = OperationResult.Companion;
        // If attaching the context as a suppressed exception fails, that failure is caught here.
        // th is still passed to the thread's handler below.
        try {
            ExceptionUtils.addSuppressed(th, new CoroutineExceptionContext(coroutineContext));
            OperationResult.of(UnitValue.INSTANCE);
        } catch (Throwable suppressFailure) {
            OperationResult.Companion companion2 = OperationResult.Companion;
            OperationResult.of(Failure.create(suppressFailure));

        }
        reportThread.getUncaughtExceptionHandler().uncaughtException(reportThread, th);
    }
}
