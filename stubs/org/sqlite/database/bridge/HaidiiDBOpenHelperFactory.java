// Stand-in for the maker's bridge org.sqlite.database.bridge.HaidiiDBOpenHelperFactory (shipped
// with the SQLite.org Android bindings, not served by any registry): a Room open-helper factory.
// This stand-in opens databases through the platform SQLite (androidx FrameworkSQLiteOpenHelper);
// the master key is kept but no encryption is applied.
package org.sqlite.database.bridge;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class HaidiiDBOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();
    private String masterKey;

    public HaidiiDBOpenHelperFactory setMasterKey(String masterKey) {
        this.masterKey = masterKey;
        return this;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
