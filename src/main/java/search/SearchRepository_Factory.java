package search;

import lr.a_2;

@SuppressWarnings({"unchecked", "rawTypes"})
public final class SearchRepository_Factory implements a_2 {
  public final a_2<SearchHistoryDao> daoProvider;

  public final a_2<SearchDataSource> dataSourceProvider;

  public SearchRepository_Factory(a_2<SearchHistoryDao> daoProvider,
      a_2<SearchDataSource> dataSourceProvider) {
    this.daoProvider = daoProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchRepository get() {
    // Dependencies are resolved at get() time, not at construction time.
    return newInstance(daoProvider.get(), dataSourceProvider.get());
  }

  public static SearchRepository_Factory create(a_2<SearchHistoryDao> daoProvider,
      a_2<SearchDataSource> dataSourceProvider) {
    return new SearchRepository_Factory(daoProvider, dataSourceProvider);
  }

  public static SearchRepository newInstance(SearchHistoryDao dao,
      SearchDataSource dataSource) {
    return new SearchRepository(dao, dataSource);
  }
}
