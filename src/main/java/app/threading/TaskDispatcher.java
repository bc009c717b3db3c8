/*
 * Declares no methods; ExecutorHolder implements it, so code can refer to that class by this type.
 */
package app.threading;

public interface TaskDispatcher {}
