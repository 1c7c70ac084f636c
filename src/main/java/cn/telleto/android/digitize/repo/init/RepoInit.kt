/*
 * Builds the app's local storage schema and handles two start-up tasks, all from static members of
 * a companion object. createTables sends one CREATE TABLE statement per table, plus an optional
 * index statement, through WelderexAppDBApi on the database the caller passes in.
 * checkForcedUpgrade reads a minimum app version and the dialog texts from preferences. It then
 * either clears those values or starts a forced upgrade dialog on the given activity.
 * initDefaultCollections registers two default favorite collections with names taken from string
 * resources. The three methods share no state beyond the log tag and the preference key constants,
 * so none of them depends on another being called first.
 */
package cn.telleto.android.digitize.repo.init

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.wys_modern_russian.R
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DialogHelper2
import welderex.hub.FavoriteCollectionRepo
import welderex.hub.PreferenceDelegate
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Has no fields or instance members of its own, so callers use RepoInit.createTables(db) and the
 * other methods without creating an instance.
 */
class RepoInit {
    companion object {
        /**
         * Evaluated on first use and resolves to "RepoInit". It tags the log lines of createTables
         * and checkForcedUpgrade, while initDefaultCollections logs under its own tag.
         */
        private val logTag by lazy {
            RepoInit::class.simpleName
        }

        /**
         * Each of these five keys backs one PreferenceDelegate in checkForcedUpgrade, and all five
         * are reset together there. Renaming a key means a value stored under the old key is no
         * longer found.
         */
        private const val PREF_KEY_VERSION_FORCE_UPDATE: String = "version_force_update"
        private const val PREF_KEY_CONTENT_FORCE_UPDATE: String = "content_force_update"
        private const val PREF_KEY_TITLE_FORCE_UPDATE: String = "title_force_update"
        private const val PREF_KEY_NEGATIVE_FORCE_UPDATE: String = "negative_force_update"
        private const val PREF_KEY_POSITIVE_FORCE_UPDATE: String = "positive_force_update"

        /**
         * Creates every table in a fixed order. Most tables go through createTable with the table
         * name, the CREATE TABLE text and an index statement, or null when there is no index. db
         * is nullable and is handed unchanged to every call. The log line copes with null through
         * db?.path.
         */
        fun createTables(db: SQLiteDatabase?) {
            WelderexLogApi.info(logTag, "db onCreate() path=${db?.path}")
            // Declared types such as long, Long or INT(1) follow SQLite type affinity. INT(1) and
            // INT(10) get INTEGER affinity and the size is ignored. long contains none of the
            // affinity keywords, so it gets NUMERIC affinity, and a modify_time written as 42 is
            // still stored as the integer 42. message_id is AUTOINCREMENT, so SQLite never reuses
            // the id of a deleted row.
            var sql = "CREATE TABLE table_user_message(message_id integer PRIMARY KEY AUTOINCREMENT,create_time TEXT,deadline TEXT,content TEXT,uid TEXT,book_id TEXT,lesson_id TEXT,type integer,from_uid TEXT,tag TEXT,mode integer,state integer,resv1  TEXT,resv2  TEXT,resv3  TEXT)"
            // The index columns run uid, type, book_id, so it serves filters on uid, on uid and
            // type, or on all three, but not a filter on type or book_id alone.
            var indexSql = "CREATE INDEX IF NOT EXISTS table_user_message_index on table_user_message(uid,type,book_id);"
            WelderexAppDBApi.createTable(db, "table_user_message", sql, indexSql)

            // The composite key (uid, domain, key) allows one row per user, domain and key. A
            // second plain INSERT of the same triple fails unless the statement carries a conflict
            // clause such as OR REPLACE.
            sql = "CREATE TABLE table_key_value_info(uid TEXT,key TEXT,domain TEXT,value TEXT,PRIMARY KEY (uid,domain,key) );"
            WelderexAppDBApi.createTable(db, "table_key_value_info", sql, null)
            // Keyed by (source, key), so the same key may appear once under each source.
            sql = "CREATE TABLE table_video_info(source TEXT,key TEXT,value TEXT,PRIMARY KEY (source,key) );"
            WelderexAppDBApi.createTable(db, "table_video_info", sql, null)
            // uid is integer here, while several other tables store uid as TEXT. Callers have to
            // bind the type each table declares.
            sql = "CREATE TABLE table_bookmark_info(uid integer,absno integer,modify_time long,state integer,PRIMARY KEY (uid,absno) );"
            WelderexAppDBApi.createTable(db, "table_bookmark_info", sql, null)
            // dtype alone is the primary key, so this table holds at most one row, one md5 and one
            // BLOB per dtype.
            sql = "CREATE TABLE table_product_list_info(dtype integer,md5 TEXT,data BLOB,PRIMARY KEY (dtype) );"
            WelderexAppDBApi.createTable(db, "table_product_list_info", sql, null)
            sql = "CREATE TABLE table_product_res_info(dtype TEXT,key TEXT,md5 TEXT,data BLOB,PRIMARY KEY (dtype,key) );"
            WelderexAppDBApi.createTable(db, "table_product_res_info", sql, null)
            sql = "CREATE TABLE table_app_res_info(dtype TEXT,packagename TEXT,id TEXT,v TEXT,client_ver TEXT,size TEXT,PRIMARY KEY (dtype,packagename) );"
            WelderexAppDBApi.createTable(db, "table_app_res_info", sql, null)
            // The key (serverTag, uid) keeps one version row per server tag and user.
            sql = "CREATE TABLE table_data_center_version(serverTag TEXT,version TEXT,uid TEXT,modify_time TEXT,PRIMARY KEY (serverTag, uid) );"
            WelderexAppDBApi.createTable(db, "table_data_center_version", sql, null)
            sql = "CREATE TABLE table_app_module_info(grant TEXT,dtype TEXT,intro_data TEXT,price_data TEXT,PRIMARY KEY (dtype) );"
            indexSql = "CREATE INDEX IF NOT EXISTS table_app_module_info_index on table_app_module_info(grant);"
            WelderexAppDBApi.createTable(db, "table_app_module_info", sql, indexSql)
            sql = "CREATE TABLE table_user_product_info(uid integer,dtype integer,version TEXT,modify_time long,state integer,PRIMARY KEY (uid,dtype) );"
            WelderexAppDBApi.createTable(db, "table_user_product_info", sql, null)
            // (uid, page) as key gives one history row per page for each user.
            sql = "CREATE TABLE table_scan_history_info(uid integer,page integer,modify_time long,state integer,PRIMARY KEY (uid,page) );"
            WelderexAppDBApi.createTable(db, "table_scan_history_info", sql, null)
            sql = "CREATE TABLE table_discrimination_info(uid integer,uwid TEXT,modify_time long,state integer,PRIMARY KEY (uid,uwid) );"
            WelderexAppDBApi.createTable(db, "table_discrimination_info", sql, null)
            // The key order is uid, chatType, inputType, searchKey, so lookups that fix uid first
            // can use the key's index.
            sql = "CREATE TABLE table_robot_chat_info(searchKey TEXT,uid TEXT,chatType TEXT,inputType TEXT,modify_time long,state integer,PRIMARY KEY (uid,chatType,inputType,searchKey) );"
            WelderexAppDBApi.createTable(db, "table_robot_chat_info", sql, null)
            // uwid is a single-column TEXT key, so each uwid has exactly one row. gzip is INT(1)
            // and therefore has INTEGER affinity.
            sql = "CREATE TABLE table_word(uwid TEXT PRIMARY KEY,key TEXT,data BLOB,gzip INT(1),dataver TEXT,cachetime TEXT,md5 TEXT,dtype integer)"
            WelderexAppDBApi.createTable(db, "table_word", sql, null)
            // modify_time becomes 0 when an insert omits it. The key (zero_time, uwid) lets the
            // same uwid appear once for each zero_time value.
            sql = "CREATE TABLE table_daily_words_study_info(uwid TEXT,modify_time Long default 0,zero_time Long,type Long,dtype TEXT,parent TEXT,PRIMARY KEY (zero_time,uwid) );"
            WelderexAppDBApi.createTable(db, "table_daily_words_study_info", sql, null)
            sql = "CREATE TABLE table_suggestion_info(dtype integer,key TEXT,data BLOB,dataver TEXT,cachetime TEXT,PRIMARY KEY (dtype,key) );"
            WelderexAppDBApi.createTable(db, "table_suggestion_info", sql, null)
            // Keyed by (uid, uwid), so repeated entries for one uwid of a user have to update the
            // existing row.
            sql = "CREATE TABLE table_history(uwid TEXT,state INT(1),uid TEXT,dtype TEXT,gtype TEXT,modify_time LONG,PRIMARY KEY (uid,uwid) );"
            WelderexAppDBApi.createTable(db, "table_history", sql, null)
            // The key (uid, fid) allows each fid only once per user, whatever its type.
            sql = "CREATE TABLE table_scb_categoery(uid TEXT,type integer,fid integer,name TEXT,modify_time long,state integer,PRIMARY KEY (uid,fid));"
            indexSql = "CREATE INDEX IF NOT EXISTS table_scb_categoery_index on table_scb_categoery(uid,type);"
            WelderexAppDBApi.createTable(db, "table_scb_categoery", sql, indexSql)
            sql = "CREATE TABLE table_scb_word(uid TEXT,uwid TEXT,fid integer,modify_time long,state integer,PRIMARY KEY (uid,fid,uwid));"
            indexSql = "CREATE INDEX IF NOT EXISTS table_scb_word_index on table_scb_word(uid,fid,modify_time);"
            WelderexAppDBApi.createTable(db, "table_scb_word", sql, indexSql)
            // The _new variant puts type into the key (uid, type, fid), so one fid may repeat
            // under different types for the same user. The older table above does not allow this.
            sql =
                "CREATE TABLE table_scb_categoery_new(uid TEXT,dtype TEXT,type integer,fid integer,name TEXT,modify_time long,state integer,PRIMARY KEY (uid,type,fid));"
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_scb_categoery_index_new on table_scb_categoery_new(uid,type);"
            WelderexAppDBApi.createTable(db, "table_scb_categoery_new", sql, indexSql)
            // type is also added to this table's key, which becomes (uid, type, fid, uwid), with a
            // matching index whose last column is modify_time.
            sql =
                "CREATE TABLE table_scb_word_new(uid TEXT,uwid TEXT,type integer,fid integer,modify_time long,state integer,PRIMARY KEY (uid,type,fid,uwid));"
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_scb_word_index_new on table_scb_word_new(uid,type,fid,modify_time);"
            WelderexAppDBApi.createTable(db, "table_scb_word_new", sql, indexSql)
            // level is INT(2) and so has INTEGER affinity. The (2) does not limit the stored
            // values.
            sql = "CREATE TABLE table_familiar(uid TEXT,uwid TEXT,level INT(2),modify_time long,state INTEGER,PRIMARY KEY (uid,uwid));"
            WelderexAppDBApi.createTable(db, "table_familiar", sql, null)
            // day is NOT NULL, so an insert that leaves it out is rejected even when uid and uwid
            // are given.
            sql = "CREATE TABLE table_review_progress(uid TEXT,uwid TEXT,day INT(10) NOT NULL,status INT(3),state INTEGER,modify_time long,PRIMARY KEY (uid,uwid,day));"
            WelderexAppDBApi.createTable(db, "table_review_progress", sql, null)
            sql =
                "CREATE TABLE table_review_plan(uid TEXT,source TEXT,source_parent TEXT,unit TEXT,orders INTEGER,num integer,state INTEGER,modify_time long,PRIMARY KEY (uid,source));"
            WelderexAppDBApi.createTable(db, "table_review_plan", sql, null)
            sql = "CREATE TABLE table_sentence(uwid TEXT,data TEXT,collecthead TEXT,PRIMARY KEY (uwid));"
            WelderexAppDBApi.createTable(db, "table_sentence", sql, null)
            sql = "CREATE TABLE table_offline_package_info(id TEXT,packagename TEXT,word TEXT,summary TEXT,ver TEXT,localver TEXT,size TEXT,PRIMARY KEY (id,packagename) );"
            WelderexAppDBApi.createTable(db, "table_offline_package_info", sql, null)
            // type defaults to 0 and is part of the key. Rows inserted without type therefore all
            // share type 0, and they collide when uid, source, zero_time and uwid also match.
            sql =
                "CREATE TABLE table_learning_info(uid TEXT,source TEXT,zero_time long,uwid TEXT,status INTEGER,type INTEGER default 0,state INTEGER,modify_time long,PRIMARY KEY (uid,source,zero_time,uwid,type));"
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_learning_info_index on table_learning_info(uid,source,zero_time);"
            WelderexAppDBApi.createTable(db, "table_learning_info", sql, indexSql)
            // One playing-progress row per (uid, source, id). progress_time is declared long,
            // which gives NUMERIC affinity.
            sql =
                "CREATE TABLE table_video_playing_info(uid TEXT,source TEXT,id TEXT,progress_time long,state INTEGER,modify_time long,PRIMARY KEY (uid,source,id));"
            WelderexAppDBApi.createTable(db, "table_video_playing_info", sql, null)
            sql =
                "CREATE TABLE table_word_cache(uwid TEXT,word TEXT,pos TEXT,header TEXT,PRIMARY KEY (uwid));"
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_learning_info_index on table_learning_info(uid,source,zero_time);"
            WelderexAppDBApi.createTable(db, "table_word_cache", sql, indexSql)

            sql =
                "CREATE TABLE table_clipboard_info(md5_key TEXT,uid TEXT,content TEXT,modify_time long,state integer,PRIMARY KEY (uid,md5_key) );"
            WelderexAppDBApi.createTable(db, "table_clipboard_info", sql, null)

            // This table and the next two use lower-case create table and AUTOINCREMENT ids
            // (package_id, slice_id, server_id). SQL keywords are case-insensitive, so they are
            // created like the rest.
            sql =
                "create table table_package_info(package_id integer PRIMARY KEY AUTOINCREMENT,package_name TEXT,download_type integer,package_extension TEXT,package_size TEXT,temppath TEXT,durl TEXT,dsd_url TEXT,package_md5 TEXT,package_crc TEXT,package_type TEXT,resv1  TEXT,resv2  TEXT,resv3  TEXT)"
            WelderexAppDBApi.createTable(db, "table_package_info", sql, null)
            sql =
                "create table table_download_info_slice(slice_id integer PRIMARY KEY AUTOINCREMENT,slice_package TEXT,slice_name TEXT,slice_crc TEXT,slice_md5 TEXT,slice_size TEXT,slice_complete_size TEXT,slice_ppos TEXT,slice_pos TEXT,slice_stat TEXT,package_type TEXT,resv1  TEXT,resv2  TEXT,resv3  TEXT)"
            WelderexAppDBApi.createTable(db, "table_download_info_slice", sql, null)
            sql =
                "create table table_server_info(server_id integer PRIMARY KEY AUTOINCREMENT,server_pack TEXT, server_url TEXT,package_type TEXT,resv1  TEXT,resv2  TEXT,resv3  TEXT)"
            WelderexAppDBApi.createTable(db, "table_server_info", sql, null)

            // local data storage
            sql =
                "CREATE TABLE table_local_storage(uid TEXT,key TEXT,value TEXT,domain TEXT,PRIMARY KEY (uid,domain,key) );"
            // The index columns (uid, domain) are the leading two columns of the primary key (uid,
            // domain, key).
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_local_storage_index on table_local_storage(uid,domain);"
            WelderexAppDBApi.createTable(db, "table_local_storage", sql, indexSql)

            // book collection
            sql =
                "CREATE TABLE table_book_collection_info(uid TEXT,bookId TEXT,state INTEGER,modify_time long,PRIMARY KEY (uid,bookId));"
            // Keyed by (uid, bookId), so each book can be collected once per user, with its state
            // and modify_time kept on that row.
            WelderexAppDBApi.createTable(db, "table_book_collection_info", sql, null)

            // user label
            sql =
                "CREATE TABLE table_user_label(uid TEXT,type integer,domain TEXT,tag TEXT,modify_time long,state integer,PRIMARY KEY (uid,type,domain));"
            // The index name differs from the table name. Only the table name after "on" decides
            // which table the index covers.
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_order_info_index on table_user_label(uid,type);"
            WelderexAppDBApi.createTable(db, "table_user_label", sql, indexSql)

            // user tag
            sql =
                "CREATE TABLE table_user_tag(uid integer,type integer,tag integer,content text,PRIMARY KEY (uid,type,tag));"
            // uid, type and tag are all integer here, and together they form the key, so each user
            // has one content row per type and tag.
            WelderexAppDBApi.createTable(db, "table_user_tag", sql, null)

            // book read record
            sql =
                "CREATE TABLE table_book_read_record(uid TEXT,dtype TEXT,chapter INTEGER,length INTEGER,page INTEGER,pagemax INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype));"
            // The key (uid, dtype) keeps a single reading position per user and book type. A new
            // position overwrites the old one rather than adding a row.
            WelderexAppDBApi.createTable(db, "table_book_read_record", sql, null)

            // book user underline
            sql =
                "CREATE TABLE table_read_user_underline(uid TEXT,dtype TEXT,chapter INTEGER,start INTEGER,end INTEGER,type INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype,chapter,type,start,end));"
            // start and end are part of the six-column key, so two underlines in the same chapter
            // that differ only in their range are stored as separate rows.
            WelderexAppDBApi.createTable(db, "table_read_user_underline", sql, null)

            // game item info
            sql =
                "CREATE TABLE table_game_item_info(uid integer,uwid integer,result integer,lessonId TEXT ,dtype integer,during long,state integer, modify_time long,PRIMARY KEY (uid, dtype, uwid) );"
            // The key (uid, dtype, uwid) keeps one result per item, so replaying an item has to
            // update its row.
            WelderexAppDBApi.createTable(db, "table_game_item_info", sql, null)

            // wrong set info
            sql =
                "CREATE TABLE table_wrong_set_info(uid integer,uwid integer,uwidIndex TEXT,word TEXT,lessonId TEXT ,dtype integer,state integer, modify_time long,PRIMARY KEY (uid, dtype, uwid) );"
            // Same key shape as the game item table: uid, dtype and uwid are all integer, while
            // lessonId and word are TEXT.
            WelderexAppDBApi.createTable(db, "table_wrong_set_info", sql, null)

            // dictation word score
            sql =
                "CREATE TABLE IF NOT EXISTS table_dictation_word_score_info(uid integer,dtype TEXT,task_id TEXT,score integer default -1,word_key TEXT,lesson TEXT,is_word integer,state integer,first_time long,modify_time long,PRIMARY KEY (uid,dtype,task_id,lesson,word_key) );"
            // This statement carries IF NOT EXISTS in its own text. score defaults to -1 when an
            // insert leaves it out.
            WelderexAppDBApi.createTable(db, "table_dictation_word_score_info", sql, null)
            sql =
                "CREATE TABLE IF NOT EXISTS table_dictation_word_score_info(uid integer,dtype TEXT,task_id TEXT,score integer default -1,word_key TEXT,lesson TEXT,is_word integer,state integer,first_time long,modify_time long,PRIMARY KEY (uid,dtype,task_id,lesson,word_key) );"
            WelderexAppDBApi.createTable(db, "table_dictation_word_score_info", sql, null)

            //dictation word list
            sql =
                "CREATE TABLE table_dictation_word_list_info(dtype TEXT,task_id TEXT,word_key TEXT,lesson TEXT ,pinyin TEXT ,is_word integer,soundId TEXT,PRIMARY KEY (dtype,task_id,lesson,word_key) );"
            WelderexAppDBApi.createTable(db, "table_dictation_word_list_info", sql, null)

            //dictation task history
            sql =
                "CREATE TABLE table_dictation_task_history_info(uid integer,dtype TEXT,task_id TEXT,during long default 0,zero_time long,state integer,modify_time long,PRIMARY KEY (uid,dtype,task_id,modify_time) );"
            // modify_time is part of the key, so the same task can have several history rows that
            // differ only in their time.
            WelderexAppDBApi.createTable(db, "table_dictation_task_history_info", sql, null)

            // task info
            sql =
                "CREATE TABLE table_dictation_task_info(uid integer,dtype TEXT,master_id integer,task_id TEXT,task_name TEXT,lesson TEXT,hanzi_count integer,cizu_count integer,start_time long,end_time long,task_from TEXT,group_id TEXT,PRIMARY KEY (uid,dtype,task_id) );"
            // The key (uid, dtype, task_id) keeps one task row per user and dtype. hanzi_count and
            // cizu_count are plain integer columns.
            WelderexAppDBApi.createTable(db, "table_dictation_task_info", sql, null)

            //dictation homework info
            sql =
                "CREATE TABLE table_dictation_home_work_info(uid integer,dtype TEXT,task_id TEXT,group_id TEXT,task_from TEXT,hide TEXT default 1,state integer,modify_time long,PRIMARY KEY (uid,dtype,task_from,task_id) );"
            // hide above is declared TEXT with default 1, so an omitted hide is stored as the text
            // '1'. This index covers the first three key columns (uid, dtype, task_from).
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_dictation_home_work_info_index on table_dictation_home_work_info(uid,dtype,task_from);"
            WelderexAppDBApi.createTable(db, "table_dictation_home_work_info", sql, indexSql)

            // homework progress
            sql =
                "CREATE TABLE table_homework_progress(uid integer,group_id integer,task_id integer,state integer,modify_time long,PRIMARY KEY (group_id,task_id,uid) );"
            // The key order is group_id, task_id, uid, so lookups by group_id, or by group_id and
            // task_id, can use the key's index.
            WelderexAppDBApi.createTable(db, "table_homework_progress", sql, null)

            // user rank info
            sql =
                "CREATE TABLE table_user_rank_info(current_uid TEXT,uid TEXT,score TEXT,lessonid TEXT,head TEXT,name TEXT,dtypeId integer,seat integer,type integer,score_type integer,PRIMARY KEY (dtypeId, type, current_uid, score_type, uid) );"
            // score is TEXT, so an ORDER BY on it compares strings and puts '9' after '10'. seat
            // is integer.
            WelderexAppDBApi.createTable(db, "table_user_rank_info", sql, null)

            // user desc
            sql =
                "CREATE TABLE table_user_desc(user_id TEXT,head TEXT,name TEXT,PRIMARY KEY (user_id) )"
            // user_id is the only key, so each user has one head and name row.
            WelderexAppDBApi.createTable(db, "table_user_desc", sql, null)

            // parent info
            sql =
                "CREATE TABLE table_parent_info(uid TEXT,user_id TEXT,dtype TEXT,head TEXT,name TEXT,is_subscribe integer,add_time long,modify_time long,state integer,PRIMARY KEY (uid,dtype,user_id) )"
            // The index on (uid, dtype, is_subscribe) shares its first two columns with the key
            // (uid, dtype, user_id).
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_parent_info_index on table_parent_info(uid,dtype,is_subscribe);"
            WelderexAppDBApi.createTable(db, "table_parent_info", sql, indexSql)

            // member info
            sql =
                "CREATE TABLE table_member_info(group_id integer,member_id integer,modify_time long,dtype integer,state integer,PRIMARY KEY (dtype, group_id, member_id) );"
            // dtype leads the key, so the same group and member pair may exist under several
            // dtypes.
            WelderexAppDBApi.createTable(db, "table_member_info", sql, null)

            // group info
            sql =
                "CREATE TABLE table_group_info(group_id TEXT,master_id TEXT,dtype TEXT,province TEXT,count TEXT,city TEXT,school TEXT,can_join TEXT,grade TEXT,classes TEXT,member_count integer,modify_time long,state integer,PRIMARY KEY (dtype,group_id));"
            // member_count is integer while count, grade and the other descriptive columns are
            // TEXT.
            WelderexAppDBApi.createTable(db, "table_group_info", sql, null)

            // add dictation word info
            sql =
                "CREATE TABLE table_add_dictation_word_record(uid TEXT,uwid TEXT,parent_lesson_id TEXT,lesson_id TEXT,word TEXT,def TEXT,audio_url TEXT,status INT,state INT,modify_time LONG,PRIMARY KEY (uid,lesson_id,uwid) );"
            WelderexAppDBApi.createTable(db, "table_add_dictation_word_record", sql, null)

            // dictation record info
            sql =
                "CREATE TABLE table_dictation_record(uid TEXT,create_time TEXT,create_day TEXT,parent_lesson_id TEXT,lesson_ids TEXT,state INT,modify_time LONG,PRIMARY KEY (uid,create_time) );"
            WelderexAppDBApi.createTable(db, "table_dictation_record", sql, null)

            // dictation word record
            sql =
                "CREATE TABLE table_dictation_word_record(uid TEXT,uwid LONG,parent_lesson_id TEXT,state INT,modify_time LONG,PRIMARY KEY (uid,uwid,parent_lesson_id) );"
            // uwid is declared LONG here, which gives NUMERIC affinity, whereas most other tables
            // store uwid as TEXT.
            WelderexAppDBApi.createTable(db, "table_dictation_word_record", sql, null)

            sql =
                "CREATE TABLE table_dictation_lesson_record(uid TEXT,parent_lesson_id TEXT,lesson_id TEXT,lesson_title TEXT,status INT,state INT,modify_time LONG,PRIMARY KEY (uid,lesson_id) );"
            // The key (uid, lesson_id) leaves out parent_lesson_id, so a lesson id can appear only
            // once per user even under different parents.
            WelderexAppDBApi.createTable(db, "table_dictation_lesson_record", sql, null)

            //reading and listening history
            sql =
                "CREATE TABLE IF NOT EXISTS table_reading_history(uid TEXT,source TEXT,result TEXT,input TEXT,progress INTEGER,type INTEGER default 0,state INTEGER,modify_time long,PRIMARY KEY (uid,source,type,progress));"
            // createTableWithoutCheckTableExist gets no table name. These statements carry IF NOT
            // EXISTS themselves, so running them on a database that already has the table leaves
            // that table as it is.
            WelderexAppDBApi.createTableWithoutCheckTableExist(db, sql, null)
            sql =
                "CREATE TABLE IF NOT EXISTS table_listen_history(uid TEXT,source TEXT,result TEXT,input TEXT,progress INTEGER,type INTEGER default 0,state INTEGER,modify_time long,PRIMARY KEY (uid,source,type,progress));"
            // The listening history has the same columns and key as the reading history above and
            // differs only in its table name.
            WelderexAppDBApi.createTableWithoutCheckTableExist(db, sql, null)

            // star statement
            sql =
                "CREATE TABLE table_star_statement(uid TEXT,module TEXT,key TEXT,dtype TEXT,score INT,state INT,modify_time LONG,PRIMARY KEY (uid,module,dtype,key) );"
            // The key (uid, module, dtype, key) keeps one score per user, module, dtype and key.
            WelderexAppDBApi.createTable(db, "table_star_statement", sql, null)

            // Rows are keyed by the generated tpdid. text_md5 is indexed rather than unique, so a
            // lookup by that hash is fast and may return more than one row.
            val translationDetailSql =
                "CREATE TABLE IF NOT EXISTS table_translation_participle_detail (tpdid INTEGER PRIMARY KEY AUTOINCREMENT,text TEXT,text_md5 TEXT,text_tts TEXT,trans_data TEXT,trans_tts TEXT,data TEXT,last_index INTEGER);"
            indexSql =
                "CREATE INDEX IF NOT EXISTS table_translation_participle_detail_index on table_translation_participle_detail(text_md5);"
            WelderexAppDBApi.createTableWithoutCheckTableExist(db, translationDetailSql, indexSql)

            sql =
                "CREATE TABLE table_study_web(auth TEXT,_key TEXT,value TEXT);"
            // This table declares no primary key, so SQLite keeps only its implicit rowid and
            // accepts repeated (auth, _key) pairs.
            WelderexAppDBApi.createTable(db, "table_study_web", sql, null)

            sql =
                "create table table_lesson_word(auth TEXT,lesson_key TEXT,uwid TEXT,count TEXT,has_done TEXT,update_time TEXT,resv1 TEXT,resv2 TEXT,resv3 TEXT,resv4 TEXT,resv5 TEXT,PRIMARY KEY (auth,lesson_key,uwid));"
            // Every column, including count and has_done, is TEXT. The key (auth, lesson_key,
            // uwid) allows one row per word in a lesson.
            WelderexAppDBApi.createTable(db, "table_lesson_word", sql, null)

            // c6-data: time spent on pages, per user, day (zero_time, seconds) and page type
            sql =
                "CREATE TABLE table_page_during_info(uid TEXT,zero_time long,type integer,duration long,state integer,modify_time long,PRIMARY KEY (uid,zero_time,type));"
            // The key (uid, zero_time, type) gives one row per user, day and page type. Adding
            // more seconds to the same triple has to update duration in place.
            WelderexAppDBApi.createTable(db, "table_page_during_info", sql, null)
        }

        /**
         * Returns true when the stored minimum version is above the running version and, in that
         * case, starts the forced upgrade dialog on activity. Otherwise it resets all five stored
         * values and returns false. Each local var is a delegated property, so every read and
         * write goes through PreferenceDelegate under its key.
         */
        fun checkForcedUpgrade(activity: BaseActivity?): Boolean {
            // preference-backed values of the forced upgrade dialog
            var limitAppVersion by PreferenceDelegate(PREF_KEY_VERSION_FORCE_UPDATE, "")
            var updateContent by PreferenceDelegate(PREF_KEY_CONTENT_FORCE_UPDATE, "")
            // The title and both button texts fall back to string resources when nothing is
            // stored. The version and the content fall back to the empty string.
            var updateTitle by PreferenceDelegate(
                PREF_KEY_TITLE_FORCE_UPDATE, BaseApplication.getString(
                    R.string.update_dialog_title
                )
            )
            var negativeText by PreferenceDelegate(
                PREF_KEY_NEGATIVE_FORCE_UPDATE, BaseApplication.getApplication2().getString(
                    R.string.exit_app
                )
            )
            var positiveText by PreferenceDelegate(
                PREF_KEY_POSITIVE_FORCE_UPDATE, BaseApplication.getApplication2().getString(
                    R.string.upgrade_sure
                )
            )
            // Only the else branch sets this flag, so the clearing branch always returns false.
            var hasUnDoneForcedUpgradeAppTask = false

            // Logs the stored limit next to the running version before they are compared, which
            // shows in the log why a dialog did or did not appear.
            WelderexLogApi.info(
                logTag,
                "hasUnDoneForcedUpgradeAppTask() limitAppVersion=$limitAppVersion version=${WelderexAppEnvApi.getVersion()}"
            )
            // isNullOrEmpty short-circuits the ||, so the !! below runs only on a non-empty value.
            // A compareVersion result of 0 or less takes the clearing branch. Equal versions
            // therefore show no dialog, and only a positive result reaches the else branch.
            if (limitAppVersion.isNullOrEmpty() || WelderexAppEnvApi.compareVersion(
                    limitAppVersion!!, WelderexAppEnvApi.getVersion()
                ) <= 0
            ) {
                // Each assignment passes "" to the setter of its delegate, so all five stored
                // values are reset in one pass rather than leaving a title or button text behind.
                limitAppVersion = ""
                updateContent = ""
                updateTitle = ""
                negativeText = ""
                positiveText = ""
            } else {
                // The flag becomes true even when activity is null and nothing is launched, so
                // callers learn about the pending upgrade either way.
                hasUnDoneForcedUpgradeAppTask = true
                // launch is the kotlinx.coroutines extension on CoroutineScope, so the dialog is
                // started as a coroutine in the activity's scope. The return value below does not
                // wait for it. The texts are passed in the order title, content, positive,
                // negative, after activity and true.
                activity?.launch {
                    DialogHelper2.showAppUpgrade(
                        activity, true,
                        updateTitle,
                        updateContent, positiveText, negativeText
                    )
                }
            }

            // The result reflects only the version comparison, not whether the dialog was shown or
            // how the user answered it.
            return hasUnDoneForcedUpgradeAppTask
        }

        /**
         * Registers two default favorite collections through FavoriteCollectionRepo's DAO, each
         * named from a string resource. It needs BaseApplication.getApplication2() to return the
         * application, because the names are read from that context.
         */
        fun initDefaultCollections() {
            // Logs under the fixed tag "collection" instead of logTag.
            WelderexLogApi.info("collection", "collection initUserDefaultCollection()")
            val context = BaseApplication.getApplication2()
            var collectionName = context.getString(
                R.string.collection_name_default_scb_english
            )
            // The numeric arguments are passed to the DAO exactly as written, and the name is the
            // resource string read just above.
            FavoriteCollectionRepo.favoriteCollectionDao.setDefaultCollection(
                1, 50001, collectionName
            )
            // collectionName is reassigned only after the first setDefaultCollection call has
            // received its value, so each call gets its own resource string.
            collectionName = context.getString(
                R.string.collection_name_default_sentence_english
            )
            FavoriteCollectionRepo.favoriteCollectionDao.setDefaultCollection(
                5, 50006, collectionName
            )
        }
    }
}
