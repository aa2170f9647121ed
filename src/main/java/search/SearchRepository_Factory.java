package search;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawTypes"})
public final class SearchRepository_Factory implements Provider {
  public final Provider<SearchHistoryDao> daoProvider;

  public final Provider<SearchDataSource> dataSourceProvider;

  public SearchRepository_Factory(Provider<SearchHistoryDao> daoProvider,
      Provider<SearchDataSource> dataSourceProvider) {
    this.daoProvider = daoProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SearchRepository get() {
    // Dependencies are resolved at get() time, not at construction time.
    return newInstance(daoProvider.get(), dataSourceProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchHistoryDao> daoProvider,
      Provider<SearchDataSource> dataSourceProvider) {
    return new SearchRepository_Factory(daoProvider, dataSourceProvider);
  }

  public static SearchRepository newInstance(SearchHistoryDao dao,
      SearchDataSource dataSource) {
    return new SearchRepository(dao, dataSource);
  }
}
