package welderex.hub

/** The favorites DAO under the names other callers use. */
typealias FavoriteTypes = FavoriteCollectionRepo.FavoriteCollectionDao

typealias FavoriteCollectionDao = FavoriteCollectionRepo.FavoriteCollectionDao
