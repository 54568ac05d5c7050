package app.query2

import chat.query.ChannelMembershipFilter
import groupchannel.userlists.MemberListQuery
import groupchannel.userlists.MuteFilter
import groupchannel.userlists.OperatorFilter

/**
 * Every property is a var in the constructor, so equals and hashCode change when an instance is
 * mutated, and it should not be mutated while used as a map key.
 */
public data class MemberListQueryParams(
        public var order: MemberListQuery.MemberOrder = MemberListQuery.MemberOrder.MEMBER_NICKNAME_ALPHABETICAL,
        public var operatorFilter: OperatorFilter = OperatorFilter.ALL,
        public var mutedMemberFilter: MuteFilter = MuteFilter.ALL,
        public var memberStateFilter: ChannelMembershipFilter = ChannelMembershipFilter.ALL,

        /** Returns the nickname that is set as a key for the nickname_startswith_filter of this member list query. If not set, it returns null.  */
        public var nicknameStartsWith: String? = null,

        /** Returns the maximum number of members that this member list query will retrieve at a time. Default is 20.  */
        public var limit: Int = 20
) {
    public override fun toString(): String {
        // The nickname prefix is printed under the label nicknameStartsWithFilter.
        return "MemberListQueryParams(" +
                "order=$order, " +
                "operatorFilter=$operatorFilter, " +
                "mutedMemberFilter=$mutedMemberFilter, " +
                "memberStateFilter=$memberStateFilter, " +
                "nicknameStartsWithFilter=$nicknameStartsWith, " +
                "limit=$limit" +
                ")"
    }

}
