package app.cache

/**
 * The SQLCipher settings that [LocalCacheConfig.sqlCipherConfig] carries. No file of the tree
 * reads a member of it: the default database provider opens the plain database.
 */
class SqlCipherConfig
