// Stand-in for the maker's SDK class com.welderex.shop.database.AppRoomDatabase (the online
// shop's Room database, not served by any registry). The shop is not part of this build; the
// class only gives the project's database holder its type.
package com.welderex.shop.database

import androidx.room.RoomDatabase

abstract class AppRoomDatabase : RoomDatabase()
