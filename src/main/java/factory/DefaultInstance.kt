package factory

/** The plain instance that app.recycler.DefaultInstanceFactory hands out. */
class DefaultInstance<K, V>
