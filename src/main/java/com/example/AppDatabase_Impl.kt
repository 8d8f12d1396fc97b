/*
 * Implements AppDatabase for Room by describing the saved_diagnoses table and hooking it into
 * Room's open lifecycle. When Room opens the file it uses createOpenDelegate: a new database gets
 * the table plus a master row holding the identity hash, and an existing one has its live columns
 * checked in onValidateSchema. The invalidation tracker and clearAllTables both act on
 * saved_diagnoses alone. DAO access goes through one lazily built SavedDiagnosisDao_Impl. No
 * migrations are declared, so version changes rely on the destructive fallback set in AppDatabase.
 */
package com.example

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first savedDiagnosisDao() call; Kotlin's default lazy is synchronized, so
   * concurrent callers share one DAO.
   */
  private val _savedDiagnosisDao: Lazy<SavedDiagnosisDao> = lazy {
    SavedDiagnosisDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 3 must match the @Database annotation; the hash stored in room_master_table must
    // equal one of these two strings or Room refuses to open the database.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "0f2844897d5dd1d2cb8e93f0ead17ba4", "e818614d04530c30a4240317020af27c") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL except birthdate; localId is an AUTOINCREMENT primary key, so
        // SQLite never reuses the id of a deleted row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `saved_diagnoses` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `bikeId` INTEGER NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `rank` TEXT NOT NULL, `nickname` TEXT NOT NULL, `optimalDistance` TEXT NOT NULL, `strategy` TEXT NOT NULL, `charDescription` TEXT NOT NULL, `bettingAdvice` TEXT NOT NULL, `compatibility` TEXT NOT NULL, `growthAdvice` TEXT NOT NULL, `radarSpeed` INTEGER NOT NULL, `radarStamina` INTEGER NOT NULL, `radarPower` INTEGER NOT NULL, `radarTemperament` INTEGER NOT NULL, `radarGuts` INTEGER NOT NULL, `birthdate` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Fixed id 42 with REPLACE keeps exactly one master row, and its hash is the delegate's
        // first hash, so the next open passes the check.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f2844897d5dd1d2cb8e93f0ead17ba4')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Called by the destructive fallback before createAllTables rebuilds the table, so every
        // saved row is lost.
        connection.execSQL("DROP TABLE IF EXISTS `saved_diagnoses`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Lets the tracker start watching saved_diagnoses on this connection each time the
        // database opens.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Builds the expected TableInfo and compares it with what SQLite reports; any difference in
      // column name, type, nullability or primary-key position fails validation.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSavedDiagnoses: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, SQL type, not-null flag, primary-key position (1 for localId, 0 for
        // the rest), default value and origin.
        _columnsSavedDiagnoses.put("localId", TableInfo.Column("localId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("bikeId", TableInfo.Column("bikeId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("code", TableInfo.Column("code", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("rank", TableInfo.Column("rank", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("nickname", TableInfo.Column("nickname", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("optimalDistance", TableInfo.Column("optimalDistance", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("strategy", TableInfo.Column("strategy", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("charDescription", TableInfo.Column("charDescription", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("bettingAdvice", TableInfo.Column("bettingAdvice", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("compatibility", TableInfo.Column("compatibility", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("growthAdvice", TableInfo.Column("growthAdvice", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("radarSpeed", TableInfo.Column("radarSpeed", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("radarStamina", TableInfo.Column("radarStamina", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("radarPower", TableInfo.Column("radarPower", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("radarTemperament", TableInfo.Column("radarTemperament",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("radarGuts", TableInfo.Column("radarGuts", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSavedDiagnoses.put("birthdate", TableInfo.Column("birthdate", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSavedDiagnoses: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSavedDiagnoses: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSavedDiagnoses: TableInfo = TableInfo("saved_diagnoses", _columnsSavedDiagnoses,
            _foreignKeysSavedDiagnoses, _indicesSavedDiagnoses)
        val _existingSavedDiagnoses: TableInfo = read(connection, "saved_diagnoses")
        // On mismatch the message prints both layouts, Expected then Found, and Room refuses to
        // open the database.
        if (!_infoSavedDiagnoses.equals(_existingSavedDiagnoses)) {
          return ValidationResult(false,
              "saved_diagnoses(com.example.SavedDiagnosis).\n Expected:\n$_infoSavedDiagnoses\n Found:\n$_existingSavedDiagnoses")
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty maps: no FTS shadow tables and no views depend on saved_diagnoses.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "saved_diagnoses")
  }

  public override fun clearAllTables() {
    // Deletes the rows of saved_diagnoses but keeps the table; false says there are no foreign
    // keys to handle.
    super.performClear(false, "saved_diagnoses")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Converter classes the DAO needs, as reported by SavedDiagnosisDao_Impl, for Room to check
    // against converters supplied at build time.
    _typeConvertersMap.put(SavedDiagnosisDao::class, SavedDiagnosisDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto-migrations, so an upgrade from version 1 or 2 finds no path and falls back to
    // dropping and recreating tables.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun savedDiagnosisDao(): SavedDiagnosisDao = _savedDiagnosisDao.value
}
