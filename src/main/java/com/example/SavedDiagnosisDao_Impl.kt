/*
 * Implements SavedDiagnosisDao with Room's connection API. insert binds every SavedDiagnosis field
 * into one prepared INSERT and returns the new row id. getAll runs the ordered SELECT as a Flow
 * that queries again whenever the saved_diagnoses table changes. The column order in the INSERT
 * must match the bind indexes, and the names read back must match the entity's fields.
 */
package com.example

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Written by hand in the form of Room 2.7's generated DAO code; its statements must follow the
 * saved_diagnoses table that AppDatabase_Impl creates.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class SavedDiagnosisDao_Impl(
  __db: RoomDatabase,
) : SavedDiagnosisDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSavedDiagnosis: EntityInsertAdapter<SavedDiagnosis>
  init {
    this.__db = __db
    // The adapter is built once for each DAO instance and reused for every insert.
    this.__insertAdapterOfSavedDiagnosis = object : EntityInsertAdapter<SavedDiagnosis>() {
      // nullif(?, 0) lets SQLite pick the id of a new row, whose localId is 0.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `saved_diagnoses` (`localId`,`timestamp`,`bikeId`,`code`,`name`,`rank`,`nickname`,`optimalDistance`,`strategy`,`charDescription`,`bettingAdvice`,`compatibility`,`growthAdvice`,`radarSpeed`,`radarStamina`,`radarPower`,`radarTemperament`,`radarGuts`,`birthdate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SavedDiagnosis) {
        // A localId of 0 is turned into NULL by nullif, so SQLite assigns the next rowid. Any
        // other value is inserted as given, and a clash with an existing key aborts the statement.
        statement.bindLong(1, entity.localId)
        statement.bindLong(2, entity.timestamp)
        // Int fields are widened to Long because bindLong takes a 64-bit integer.
        statement.bindLong(3, entity.bikeId.toLong())
        statement.bindText(4, entity.code)
        statement.bindText(5, entity.name)
        statement.bindText(6, entity.rank)
        statement.bindText(7, entity.nickname)
        statement.bindText(8, entity.optimalDistance)
        statement.bindText(9, entity.strategy)
        statement.bindText(10, entity.charDescription)
        statement.bindText(11, entity.bettingAdvice)
        statement.bindText(12, entity.compatibility)
        statement.bindText(13, entity.growthAdvice)
        statement.bindLong(14, entity.radarSpeed.toLong())
        statement.bindLong(15, entity.radarStamina.toLong())
        statement.bindLong(16, entity.radarPower.toLong())
        statement.bindLong(17, entity.radarTemperament.toLong())
        statement.bindLong(18, entity.radarGuts.toLong())
        // Only birthdate may be NULL in the row; every other column is bound with bindText or
        // bindLong.
        val _tmpBirthdate: String? = entity.birthdate
        if (_tmpBirthdate == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpBirthdate)
        }
      }
    }
  }

  /**
   * Runs the insert as a write inside a transaction on a suspending connection.
   */
  public override suspend fun insert(diagnosis: SavedDiagnosis): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfSavedDiagnosis.insertAndReturnId(_connection, diagnosis)
    _result
  }

  public override fun getAll(): Flow<List<SavedDiagnosis>> {
    val _sql: String = "SELECT * FROM saved_diagnoses ORDER BY timestamp DESC, localId DESC"
    // The Flow re-runs the query after each write to saved_diagnoses, so a save on the result
    // screen reaches SavedResultsScreen without a manual refresh.
    return createFlow(__db, false, arrayOf("saved_diagnoses")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name for each query, so _columns follows this list
        // rather than the table's column order; a missing name throws.
        val _columns: List<Int> = listOf("localId", "timestamp", "bikeId", "code", "name", "rank",
            "nickname", "optimalDistance", "strategy", "charDescription", "bettingAdvice",
            "compatibility", "growthAdvice", "radarSpeed", "radarStamina", "radarPower",
            "radarTemperament", "radarGuts", "birthdate").map { getColumnIndexOrThrow(_stmt, it) }
        val _result: MutableList<SavedDiagnosis> = mutableListOf()
        // step moves to the next row and returns false after the last one. The rows already arrive
        // newest timestamp first, with localId breaking ties.
        while (_stmt.step()) {
          // The arguments are positional and must stay in the order of SavedDiagnosis's
          // constructor parameters.
          val _item = SavedDiagnosis(
            _stmt.getLong(_columns[0]),
            _stmt.getLong(_columns[1]),
            _stmt.getLong(_columns[2]).toInt(),
            _stmt.getText(_columns[3]),
            _stmt.getText(_columns[4]),
            _stmt.getText(_columns[5]),
            _stmt.getText(_columns[6]),
            _stmt.getText(_columns[7]),
            _stmt.getText(_columns[8]),
            _stmt.getText(_columns[9]),
            _stmt.getText(_columns[10]),
            _stmt.getText(_columns[11]),
            _stmt.getText(_columns[12]),
            _stmt.getLong(_columns[13]).toInt(),
            _stmt.getLong(_columns[14]).toInt(),
            _stmt.getLong(_columns[15]).toInt(),
            _stmt.getLong(_columns[16]).toInt(),
            _stmt.getLong(_columns[17]).toInt(),
            if (_stmt.isNull(_columns[18])) null else _stmt.getText(_columns[18])
          )
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed in finally, so it is released even when a column lookup or read
        // throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is a Long, Int or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
