<%@ taglib uri="/WEB-INF/keltsi.tld" prefix="k" %>
<html>
<head><title>Keltsi</title></head>
<body>
<k:init/>
<k:displayAdvertisement/>
<k:semanticLinks/>
<k:otherServices/>
</body>
</html>
