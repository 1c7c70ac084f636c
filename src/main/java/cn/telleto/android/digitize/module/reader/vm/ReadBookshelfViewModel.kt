package cn.telleto.android.digitize.module.reader.vm

/**
 * The reading bookshelf's plan loader: [loadReadPlanList] fills a [welderex.hub.ReadPlanViewModel]
 * with a book's plans and the reading stats.
 */
object ReadBookshelfViewModel
