package factory

/** Makes a new instance on each [create] call. */
interface InstanceFactory<T> {
    fun create(): T
}
