package unnamed;

import mr.s_2;

public interface PostcodeApi {

    /**
     * The postcode argument replaces {new} in the relative path.
     */
    @mr.f_2("postcodes/{new}.json")
    yk.f_2<PostcodeSearchResult> getPostcode(@s_2("new") String postcode);
}
