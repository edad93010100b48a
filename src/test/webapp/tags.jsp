<%@ taglib uri="/WEB-INF/keltsi.tld" prefix="k" %>
<%-- Test page: subClassList, which no page uses, and the service tags without displayAdvertisement before them. --%>
<k:init/>
<k:subClassList/>
<k:semanticLinks/>
<k:otherServices/>
