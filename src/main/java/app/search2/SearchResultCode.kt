package app.search2

/**
 * The numeric codes run from 1 to 6, and each is distinct.
 */
enum class SearchResultCode(val code: Int) {
    NO_FOUND_MY_FAVORITE(1),    // 내 즐겨찾기 없음
    NO_FOUND_USER_INFO(2),      // 사용자 정보 없음
    PRIVATE(3),                 // 비공개
    BLOCKED(4),                 // 차단됨
    FAVORITE(5),                // 즐겨찾기
    SEARCH_NO_RESULT(6)         // 검색 결과 없음
}
