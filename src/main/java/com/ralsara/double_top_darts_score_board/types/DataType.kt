/*
 * Seven value kinds, such as number, CSV string and JSON targets.
 */
package com.ralsara.double_top_darts_score_board.types

enum class DataType {
    ENUM,
    NUMBER,
    STRING,
    CSV_STRING,
    APPEND_CSV_STRING,
    BOOLEAN,
    JSON_TARGETS
}
